#!/usr/bin/env python3
"""Stub server standing in for two servers that can't be had here: the app's own backend
(api.php, images/) and the YouTube Data API v3 (playlistItems, videos). Every answer is computed
from data.json beside this file. Usage: python3 stubs/server.py PORT (listens on 127.0.0.1)."""
import json, os, struct, sys, zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'data.json')) as f:
    PLAYLISTS = json.load(f)['playlists']
VIDEOS = {v['id']: v for p in PLAYLISTS for v in p['videos']}


def png(name, width=64, height=36):
    """A plain placeholder image of one solid colour, picked from the name."""
    rgb = zlib.crc32(name.encode()).to_bytes(4, 'big')[:3]
    rows = b''.join(b'\0' + rgb * width for _ in range(height))
    chunk = lambda kind, data: (struct.pack('>I', len(data)) + kind + data
                                + struct.pack('>I', zlib.crc32(kind + data)))
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', width, height, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(rows)) + chunk(b'IEND', b''))


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        query = {k: v[-1] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        route = url.path.rstrip('/').split('/')[-1]
        if url.path.startswith('/images/'):
            return self.send(200, png(route), 'image/png')
        image = lambda name: 'http://%s/images/%s' % (self.headers['Host'], name)
        video = lambda v: {'id': v['id'], 'title': v['title'], 'image': image(v['image']), 'views': str(v['views'])}
        if route == 'api.php':
            if 'all_playlist' in query:
                return self.json(200, [{'id': p['id'], 'name': p['name'], 'image': image(p['image'])} for p in PLAYLISTS])
            if 'videos' in query:
                return self.json(200, [video(v) for v in VIDEOS.values()])
            if query.get('video_id') in VIDEOS:
                v = VIDEOS[query['video_id']]
                return self.json(200, dict(video(v), description=v['description']))
            return self.error(404, 'No such video')
        if route not in ('playlistItems', 'videos'):
            return self.error(404, 'Not found')
        if not query.get('key'):
            return self.error(400, 'The request is missing a valid API key.')
        if route == 'videos':
            ids = query.get('id', '').split(',')
            return self.json(200, {'items': [{'id': i, 'statistics': {'viewCount': str(VIDEOS[i]['views'])}}
                                             for i in ids if i in VIDEOS]})
        playlist = next((p for p in PLAYLISTS if p['id'] == query.get('playlistId')), None)
        if playlist is None:
            return self.error(404, 'The playlist identified with the request cannot be found.')
        start, size = int(query.get('pageToken') or 0), int(query.get('maxResults') or 5)
        items = []
        for v in playlist['videos'][start:start + size]:
            item = {'id': playlist['id'] + '.' + v['id']}
            if 'snippet' in query.get('part', ''):
                item['snippet'] = {'title': v['title'], 'thumbnails': {'medium': {'url': image(v['image'])}},
                                   'resourceId': {'videoId': v['id']}}
            items.append(item)
        answer = {'pageInfo': {'totalResults': len(playlist['videos']), 'resultsPerPage': size}, 'items': items}
        if start + size < len(playlist['videos']):
            answer['nextPageToken'] = str(start + size)
        self.json(200, answer)

    def error(self, code, message):
        self.json(code, {'error': {'code': code, 'message': message}})

    def json(self, code, body):
        self.send(code, json.dumps(body).encode(), 'application/json')

    def send(self, code, body, kind):
        self.send_response(code)
        self.send_header('Content-Type', kind)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, *args):
        pass


if __name__ == '__main__':
    ThreadingHTTPServer(('127.0.0.1', int(sys.argv[1])), Handler).serve_forever()
